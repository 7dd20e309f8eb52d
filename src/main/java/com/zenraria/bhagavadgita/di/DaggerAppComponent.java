/*
 * Holds the application's dependency graph. initialize wires providers so that one
 * SharedPreferences, OkHttpClient, Retrofit and ApiInterface are created on first use and then
 * reused, and inject gives the application two dispatching injectors keyed by activity and
 * fragment class. Injecting an activity or fragment looks up its class, gets a fresh subcomponent
 * builder, seeds it and builds a subcomponent. That subcomponent's inject sets a PreferenceStore
 * and, depending on the type, an injector or presenter, reading the outer singleton providers
 * directly as an inner class. The only entry point is builder(), which must be seeded before
 * build.
 */
package com.zenraria.bhagavadgita.di;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.zenraria.bhagavadgita.BhagavadGitaApplication;
import com.zenraria.bhagavadgita.network.ApiInterface;
import com.zenraria.bhagavadgita.view.gita_details.GitaDetailsActivity;
import com.zenraria.bhagavadgita.view.home.HomeScreenActivity;
import com.zenraria.bhagavadgita.view.home.HomeScreenFragment;
import com.zenraria.bhagavadgita.view.verses_details.VersesDetailsActivity;
import com.zenraria.bhagavadgita.view.youtubeVideo.YoutubeVideoActivity;

import java.util.Collections;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import unnamed.AccessTokenPresenter;
import unnamed.AccessTokenPresenterFactory;
import dagger.android.AndroidInjector;
import unnamed.AppInjectors;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import unnamed.GitaDetailsActivityInjector;
import unnamed.HomeScreenActivityInjector;
import unnamed.HomeScreenFragmentInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import unnamed.PreferenceStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import unnamed.VersesDetailsActivityInjector;
import unnamed.YoutubeVideoActivityInjector;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Each builder provider returns a new subcomponent builder from every get(), so every injected
     * activity or fragment gets its own subcomponent.
     */
    private Provider<AppModule_GeetaDetailsActivityInjector.GitaDetailsActivitySubcomponent.Builder> gitaDetailsActivitySubcomponentBuilderProvider;

    private Provider<AppModule_HomeActivityInjector.HomeScreenActivitySubcomponent.Builder> homeScreenActivitySubcomponentBuilderProvider;

    private Provider<AppModule_HomeScreenFragmentInjector.HomeScreenFragmentSubcomponent.Builder> homeScreenFragmentSubcomponentBuilderProvider;

    /**
     * Yields the seed application typed as Application, and the shared-preferences factory reads
     * from it.
     */
    private Provider<Application> getApplicationProvider;

    private Provider<AppModule_VersesDetailsActivityInjector.VersesDetailsActivitySubcomponent.Builder> versesDetailsActivitySubcomponentBuilderProvider;

    private Provider<AppModule_YoutubeVideoActivity.YoutubeVideoActivitySubcomponent.Builder> youtubeVideoActivitySubcomponentBuilderProvider;

    /**
     * The network providers form a chain: the ApiInterface provider draws on the Retrofit
     * provider, which draws on the OkHttpClient provider. Each one is memoized, so one instance of
     * each is shared for the component's lifetime.
     */
    private Provider<ApiInterface> providesApiInterfaceProvider;

    private Provider<OkHttpClient> providesHTTPClientProvider;

    private Provider<Retrofit> providesRetrofitProvider;

    /**
     * Memoized, so every PreferenceStore built by the subcomponents wraps the same
     * SharedPreferences object.
     */
    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    /**
     * Constant provider for the application passed to Builder.seedInstance.
     */
    private Provider<BhagavadGitaApplication> seedInstanceProvider;

    /**
     * Private, so the only route in is Builder.build(), which has already checked the seed and
     * filled in the default modules.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns an unseeded builder. BhagavadGitaApplication calls create(this) on it, which seeds
     * the builder and then builds.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            getActivityInjectorFactories() {
        // Maps each of the four injectable activity classes to its builder provider, and the
        // initial capacity of 4 equals the entry count. The raw Provider casts are needed because
        // Java generics are invariant: a Provider of a subcomponent Builder is not a
        // Provider<AndroidInjector.Factory<? extends Activity>>, even though every such Builder is
        // a factory. A new map is built on each call.
        return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(
                4)
                .put(HomeScreenActivity.class, (Provider) homeScreenActivitySubcomponentBuilderProvider)
                .put(
                        YoutubeVideoActivity.class,
                        (Provider) youtubeVideoActivitySubcomponentBuilderProvider)
                .put(GitaDetailsActivity.class, (Provider) gitaDetailsActivitySubcomponentBuilderProvider)
                .put(
                        VersesDetailsActivity.class,
                        (Provider) versesDetailsActivitySubcomponentBuilderProvider)
                .build();
    }

    private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
        // Builds a new DispatchingAndroidInjector on each call. It picks a factory by the injected
        // activity's class, so an activity whose class has no map entry is not injected by it.
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getActivityInjectorFactories());
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
            getFragmentInjectorFactories() {
        // Only HomeScreenFragment is registered, and this same one-entry map also backs that
        // fragment's child-fragment injector.
        return Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
                singletonMap(
                HomeScreenFragment.class, (Provider) homeScreenFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getFragmentInjectorFactories());
    }

    /**
     * Order matters here, because each factory receives the provider field's current value when it
     * is created. The seed must come before the application, the application before preferences,
     * the client before Retrofit, and Retrofit before ApiInterface. Swapping any pair would pass a
     * null provider to a factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The five builder providers hold no state, so each get() constructs a brand-new builder
        // rather than reusing one.
        this.homeScreenActivitySubcomponentBuilderProvider =
                new Provider<AppModule_HomeActivityInjector.HomeScreenActivitySubcomponent.Builder>() {
                    @Override
                    public AppModule_HomeActivityInjector.HomeScreenActivitySubcomponent.Builder get() {
                        return new HomeScreenActivitySubcomponentBuilder();
                    }
                };
        this.youtubeVideoActivitySubcomponentBuilderProvider =
                new Provider<AppModule_YoutubeVideoActivity.YoutubeVideoActivitySubcomponent.Builder>() {
                    @Override
                    public AppModule_YoutubeVideoActivity.YoutubeVideoActivitySubcomponent.Builder get() {
                        return new YoutubeVideoActivitySubcomponentBuilder();
                    }
                };
        this.gitaDetailsActivitySubcomponentBuilderProvider =
                new Provider<AppModule_GeetaDetailsActivityInjector.GitaDetailsActivitySubcomponent.Builder>() {
                    @Override
                    public AppModule_GeetaDetailsActivityInjector.GitaDetailsActivitySubcomponent.Builder get() {
                        return new GitaDetailsActivitySubcomponentBuilder();
                    }
                };
        this.versesDetailsActivitySubcomponentBuilderProvider =
                new Provider<AppModule_VersesDetailsActivityInjector.VersesDetailsActivitySubcomponent.Builder>() {
                    @Override
                    public AppModule_VersesDetailsActivityInjector.VersesDetailsActivitySubcomponent.Builder get() {
                        return new VersesDetailsActivitySubcomponentBuilder();
                    }
                };
        this.homeScreenFragmentSubcomponentBuilderProvider =
                new Provider<AppModule_HomeScreenFragmentInjector.HomeScreenFragmentSubcomponent.Builder>() {
                    @Override
                    public AppModule_HomeScreenFragmentInjector.HomeScreenFragmentSubcomponent.Builder get() {
                        return new HomeScreenFragmentSubcomponentBuilder();
                    }
                };
        // Wraps the seeded application in a provider that returns that same instance every time.
        this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
        // The raw cast lets a Provider<BhagavadGitaApplication> stand as a Provider<Application>,
        // and DoubleCheck then returns the seed on every get().
        this.getApplicationProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
        // DoubleCheck.provider defers creation until the first get() and then keeps returning that
        // object. Its double-checked locking lets concurrent first calls produce only one
        // instance.
        this.provideSharedPreferencesProvider =
                DoubleCheck.provider(
                        SharedPreferencesModule_ProvideSharedPreferencesFactory.create(
                                builder.sharedPreferencesModule, getApplicationProvider));
        this.providesHTTPClientProvider =
                DoubleCheck.provider(
                        RepositoryModule_ProvidesHTTPClientFactory.create(builder.repositoryModule));
        // Receives the memoized client provider, so Retrofit is built on the single shared
        // OkHttpClient.
        this.providesRetrofitProvider =
                DoubleCheck.provider(
                        RepositoryModule_ProvidesRetrofitFactory.create(
                                builder.repositoryModule, providesHTTPClientProvider));
        // Built from the single Retrofit. Within this class its only consumer is the presenter
        // given to HomeScreenFragment.
        this.providesApiInterfaceProvider =
                DoubleCheck.provider(
                        RepositoryModule_ProvidesApiInterfaceFactory.create(
                                builder.repositoryModule, providesRetrofitProvider));
    }

    @Override
    public void inject(BhagavadGitaApplication application) {
        // Sets the application's activityInjector and fragmentInjector fields, which are null
        // until this runs.
        injectBhagavadGitaApplication(application);
    }

    /**
     * Both dispatching injectors are built fresh here, but they draw on the component's long-lived
     * builder providers. Subcomponents made through them later therefore still share the
     * component's singletons.
     */
    private BhagavadGitaApplication injectBhagavadGitaApplication(BhagavadGitaApplication instance) {
        AppInjectors.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
        AppInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        return instance;
    }

    /**
     * Collects the seed application and the two modules before the component exists.
     */
    static final class Builder extends AppComponent.Builder {
        private BhagavadGitaApplication seedInstance;

        private RepositoryModule repositoryModule;

        private SharedPreferencesModule sharedPreferencesModule;

        private Builder() {
        }

        @Override
        public AppComponent build() {
            // Modules left null are replaced with no-argument instances, so callers need not
            // supply them. The seed has no default, so leaving it unset fails with an
            // IllegalStateException naming BhagavadGitaApplication.
            if (sharedPreferencesModule == null) {
                this.sharedPreferencesModule = new SharedPreferencesModule();
            }
            if (repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            if (seedInstance == null) {
                throw new IllegalStateException(
                        BhagavadGitaApplication.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        @Override
        public void seedInstance(BhagavadGitaApplication instance) {
            // Preconditions.checkNotNull throws a NullPointerException on null, so a null seed
            // fails here rather than later at build.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Each of the five subcomponent builders follows the same pattern. seedInstance rejects null,
     * and build throws IllegalStateException if no seed was given. After that the seed serves only
     * as this check, because the impl constructor ignores the builder.
     */
    final class GitaDetailsActivitySubcomponentBuilder
            extends AppModule_GeetaDetailsActivityInjector.GitaDetailsActivitySubcomponent.Builder {
        private GitaDetailsActivity seedInstance;

        private GitaDetailsActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_GeetaDetailsActivityInjector.GitaDetailsActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        GitaDetailsActivity.class.getCanonicalName() + " must be set");
            }
            return new GitaDetailsActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(GitaDetailsActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Keeps no state of its own; every dependency comes from the outer component's providers at
     * inject time.
     */
    final class GitaDetailsActivitySubcomponentImpl
            implements AppModule_GeetaDetailsActivityInjector.GitaDetailsActivitySubcomponent {
        private GitaDetailsActivitySubcomponentImpl(GitaDetailsActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(GitaDetailsActivity activity) {
            injectGitaDetailsActivity(activity);
        }

        /**
         * Returns a new PreferenceStore on each call, but every store wraps the single memoized
         * SharedPreferences.
         */
        private PreferenceStore getPreferenceStore() {
            return new PreferenceStore(provideSharedPreferencesProvider.get());
        }

        private GitaDetailsActivity injectGitaDetailsActivity(GitaDetailsActivity instance) {
            // Sets the preference store first and then a freshly built activity injector.
            GitaDetailsActivityInjector.injectPreferences(instance, getPreferenceStore());
            GitaDetailsActivityInjector.injectActivityInjector(
                    instance, getDispatchingAndroidInjectorOfActivity());
            return instance;
        }
    }

    /**
     * Builds the home activity's subcomponent and fails on build if no activity was seeded.
     */
    final class HomeScreenActivitySubcomponentBuilder
            extends AppModule_HomeActivityInjector.HomeScreenActivitySubcomponent.Builder {
        private HomeScreenActivity seedInstance;

        private HomeScreenActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_HomeActivityInjector.HomeScreenActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        HomeScreenActivity.class.getCanonicalName() + " must be set");
            }
            return new HomeScreenActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HomeScreenActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    final class HomeScreenActivitySubcomponentImpl
            implements AppModule_HomeActivityInjector.HomeScreenActivitySubcomponent {
        private HomeScreenActivitySubcomponentImpl(HomeScreenActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(HomeScreenActivity activity) {
            injectHomeScreenActivity(activity);
        }

        private PreferenceStore getPreferenceStore() {
            return new PreferenceStore(provideSharedPreferencesProvider.get());
        }

        /**
         * Sets the same two members as the details activity, but in the opposite order: the
         * injector first, then the preferences.
         */
        private HomeScreenActivity injectHomeScreenActivity(HomeScreenActivity instance) {
            HomeScreenActivityInjector.injectActivityInjector(
                    instance, getDispatchingAndroidInjectorOfActivity());
            HomeScreenActivityInjector.injectPreferences(instance, getPreferenceStore());
            return instance;
        }
    }

    final class HomeScreenFragmentSubcomponentBuilder
            extends AppModule_HomeScreenFragmentInjector.HomeScreenFragmentSubcomponent.Builder {
        private HomeScreenFragment seedInstance;

        private HomeScreenFragmentSubcomponentBuilder() {
        }

        @Override
        public AppModule_HomeScreenFragmentInjector.HomeScreenFragmentSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        HomeScreenFragment.class.getCanonicalName() + " must be set");
            }
            return new HomeScreenFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HomeScreenFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Unscoped, like its interface, and has no state; each fragment injection goes through a new
     * instance.
     */
    final class HomeScreenFragmentSubcomponentImpl
            implements AppModule_HomeScreenFragmentInjector.HomeScreenFragmentSubcomponent {
        private HomeScreenFragmentSubcomponentImpl(HomeScreenFragmentSubcomponentBuilder builder) {
        }

        @Override
        public void inject(HomeScreenFragment fragment) {
            injectHomeScreenFragment(fragment);
        }

        /**
         * Calls AccessTokenPresenterFactory.newInstance on every call, passing the one shared
         * ApiInterface.
         */
        private AccessTokenPresenter getHomeScreenPresenter() {
            return AccessTokenPresenterFactory.newInstance(providesApiInterfaceProvider.get());
        }

        private PreferenceStore getPreferenceStore() {
            return new PreferenceStore(provideSharedPreferencesProvider.get());
        }

        private HomeScreenFragment injectHomeScreenFragment(HomeScreenFragment instance) {
            HomeScreenFragmentInjector.injectPresenter(instance, getHomeScreenPresenter());
            // The child injector uses the same one-entry fragment map, so only HomeScreenFragment
            // children can be injected through it.
            HomeScreenFragmentInjector.injectChildFragmentInjector(
                    instance, getDispatchingAndroidInjectorOfFragment());
            HomeScreenFragmentInjector.injectPreferences(instance, getPreferenceStore());
            return instance;
        }
    }

    /**
     * Builds the verses-details subcomponent and throws IllegalStateException from build when no
     * activity was seeded.
     */
    final class VersesDetailsActivitySubcomponentBuilder
            extends AppModule_VersesDetailsActivityInjector.VersesDetailsActivitySubcomponent.Builder {
        private VersesDetailsActivity seedInstance;

        private VersesDetailsActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_VersesDetailsActivityInjector.VersesDetailsActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        VersesDetailsActivity.class.getCanonicalName() + " must be set");
            }
            return new VersesDetailsActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(VersesDetailsActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    final class VersesDetailsActivitySubcomponentImpl
            implements AppModule_VersesDetailsActivityInjector.VersesDetailsActivitySubcomponent {
        private VersesDetailsActivitySubcomponentImpl(VersesDetailsActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(VersesDetailsActivity activity) {
            injectVersesDetailsActivity(activity);
        }

        private PreferenceStore getPreferenceStore() {
            return new PreferenceStore(provideSharedPreferencesProvider.get());
        }

        /**
         * Sets the preferences first, then a freshly built activity injector, the same order used
         * for the details activity.
         */
        private VersesDetailsActivity injectVersesDetailsActivity(VersesDetailsActivity instance) {
            VersesDetailsActivityInjector.injectPreferences(instance, getPreferenceStore());
            VersesDetailsActivityInjector.injectActivityInjector(
                    instance, getDispatchingAndroidInjectorOfActivity());
            return instance;
        }
    }

    /**
     * Builds the video activity's subcomponent and rejects a null seed in seedInstance or an
     * absent seed in build.
     */
    final class YoutubeVideoActivitySubcomponentBuilder
            extends AppModule_YoutubeVideoActivity.YoutubeVideoActivitySubcomponent.Builder {
        private YoutubeVideoActivity seedInstance;

        private YoutubeVideoActivitySubcomponentBuilder() {
        }

        @Override
        public AppModule_YoutubeVideoActivity.YoutubeVideoActivitySubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(
                        YoutubeVideoActivity.class.getCanonicalName() + " must be set");
            }
            return new YoutubeVideoActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(YoutubeVideoActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    final class YoutubeVideoActivitySubcomponentImpl
            implements AppModule_YoutubeVideoActivity.YoutubeVideoActivitySubcomponent {
        private YoutubeVideoActivitySubcomponentImpl(YoutubeVideoActivitySubcomponentBuilder builder) {
        }

        @Override
        public void inject(YoutubeVideoActivity activity) {
            injectYoutubeVideoActivity(activity);
        }

        private PreferenceStore getPreferenceStore() {
            return new PreferenceStore(provideSharedPreferencesProvider.get());
        }

        /**
         * Unlike the other activities, this one receives only a preference store and no activity
         * injector.
         */
        private YoutubeVideoActivity injectYoutubeVideoActivity(YoutubeVideoActivity instance) {
            YoutubeVideoActivityInjector.injectPreferences(instance, getPreferenceStore());
            return instance;
        }
    }
}
