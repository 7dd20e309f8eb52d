/*
 * Base for an image load that ties a Picasso instance and a Request to a target, together with
 * sizing, an error fallback, a cache key and a tag. The target is held through a weak reference
 * that also points back to its action, so the target can be collected while a load is pending;
 * getTarget then returns null. Subclasses supply complete and error to deliver the outcome. cancel
 * only sets a flag that callers check through isCancelled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

abstract class Action<T> {
  static class RequestWeakReference<M> extends WeakReference<M> {
    final Action action;

    RequestWeakReference(Action action, M referent, ReferenceQueue<? super M> q) {
      super(referent, q);
      this.action = action;
    }
  }

  final Picasso picasso;
  final Request request;
  final WeakReference<T> target;
  final boolean skipMemoryCache;
  final int targetWidth;
  final int targetHeight;
  final int errorResId;
  final Drawable errorDrawable;
  final String key;
  final Object tag;

  boolean cancelled;
  boolean complete;

  Action(Picasso picasso, T target, Request request, int targetWidth, int targetHeight,
         int errorResId, Drawable errorDrawable, String key, Object tag, boolean skipMemoryCache) {
    this.picasso = picasso;
    this.request = request;
    // The target is held weakly and has no reference queue. A null target stays null instead of
    // being wrapped.
    this.target = target == null ? null : new RequestWeakReference<T>(this, target, null);
    this.targetWidth = targetWidth;
    this.targetHeight = targetHeight;
    this.skipMemoryCache = skipMemoryCache;
    this.errorResId = errorResId;
    this.errorDrawable = errorDrawable;
    this.key = key;
    // Without a caller tag the action serves as its own tag, so getTag never returns null.
    this.tag = (tag != null ? tag : this);
  }

  abstract void complete(Bitmap result, Picasso.LoadedFrom from);
  abstract void error(Exception e);

  void cancel() {
    cancelled = true;
  }

  Request getRequest() {
    return request;
  }

  T getTarget() {
    return target == null ? null : target.get();
  }

  String getKey() {
    return key;
  }

  boolean isCancelled() {
    return cancelled;
  }

  boolean isComplete() {
    return complete;
  }

  int getTargetWidth() {
    return targetWidth;
  }

  int getTargetHeight() {
    return targetHeight;
  }

  Picasso getPicasso() {
    return picasso;
  }

  Picasso.Priority getPriority() {
    return request.priority;
  }

  Object getTag() {
    return tag;
  }
}
