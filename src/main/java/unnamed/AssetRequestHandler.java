package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

class AssetRequestHandler extends bu {
  private static final int ASSET_PREFIX_LENGTH =
      "file:///android_asset/".length();

  private final Object lock = new Object();

  private final Context context;
  private AssetManager assets;

  AssetRequestHandler(Context context) {
    this.context = context;
  }

  // Accepts file:///android_asset/... URIs
  @Override public boolean a(bs data) {
    Uri uri = data.d;
    return ("file".equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty() && "android_asset".equals(
        uri.getPathSegments().get(0)));
  }

  @Override public bu.a a(bs data, int networkPolicy) throws IOException {
    // The AssetManager is fetched lazily, and the lock makes concurrent first calls wait rather
    // than race.
    if (assets == null) {
      synchronized (lock) {
        if (assets == null) {
          assets = context.getAssets();
        }
      }
    }

    Source source = Okio.source(assets.open(getFilePath(data)));
    // Results are reported as coming from bp.d.DISK.
    return new bu.a(source, bp.d.DISK);
  }

  static String getFilePath(bs data) {
    return data.d.toString().substring(ASSET_PREFIX_LENGTH);
  }
}
