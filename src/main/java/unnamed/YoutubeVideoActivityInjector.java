/*
 * Assigns an injected PreferenceStore to the preferences field of a YoutubeVideoActivity.
 */
package unnamed;

import com.zenraria.bhagavadgita.view.youtubeVideo.YoutubeVideoActivity;

public final class YoutubeVideoActivityInjector {
    public static void injectPreferences(YoutubeVideoActivity instance, PreferenceStore value) {
        instance.preferences = value;
    }
}
