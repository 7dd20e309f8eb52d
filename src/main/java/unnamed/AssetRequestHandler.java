/*
 * A Picasso request handler that serves images from the app's asset folder. canHandleRequest
 * accepts file URIs whose first path segment is android_asset. load opens the rest of the path
 * through the AssetManager as an Okio source.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

class AssetRequestHandler extends RequestHandler {
  private static final int ASSET_PREFIX_LENGTH =
      "file:///android_asset/".length();

  private final Object lock = new Object();

  private final Context context;
  private AssetManager assets;

  AssetRequestHandler(Context context) {
    this.context = context;
  }

  // Accepts file:///android_asset/... URIs
  @Override public boolean canHandleRequest(Request data) {
    Uri uri = data.uri;
    return ("file".equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty() && "android_asset".equals(
        uri.getPathSegments().get(0)));
  }

  @Override public RequestHandler.Result load(Request data, int networkPolicy) throws IOException {
    // The AssetManager is fetched lazily, once, with the lock guarding that first lookup.
    if (assets == null) {
      synchronized (lock) {
        if (assets == null) {
          assets = context.getAssets();
        }
      }
    }

    Source source = Okio.source(assets.open(getFilePath(data)));
    // Results are reported as coming from Picasso.LoadedFrom.DISK.
    return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
  }

  static String getFilePath(Request data) {
    return data.uri.toString().substring(ASSET_PREFIX_LENGTH);
  }
}
