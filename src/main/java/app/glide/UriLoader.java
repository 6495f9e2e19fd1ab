/*
 * b pairs each Uri with a UriFetcher that carries both delegate loaders, the requested width and
 * height, the options and dataClass.
 */
package app.glide;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import d3.t_2;
import d3.u_2;

import x2.l_2;

/**
 * Loads {@link Uri}s on API 29 and above through a file loader and a URI loader.
 */
public final class UriLoader implements u_2 {
  public final Class dataClass;
  public final Context appContext;
  public final u_2 fileLoader;
  public final u_2 uriLoader;

  public UriLoader(
      Context context,
      u_2 fileLoader,
      u_2 uriLoader,
      Class dataClass) {
    // Only the application context is kept, so the loader does not hold on to the context it was
    // given.
    this.appContext = context.getApplicationContext();
    this.fileLoader = fileLoader;
    this.uriLoader = uriLoader;
    this.dataClass = dataClass;
  }

  @Override
  public final boolean a(Object model) {
      Uri uri = (Uri) model;
      // Below API 29 the check stops before sb.c_2.A is called.
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && sb.c_2.A(uri);
  }

  @Override
  public final t_2 b(Object model, int width, int height, l_2 options) {
    Uri uri = (Uri) model;
    return new t_2(new r3.d_2(uri),
                new UriFetcher(appContext, fileLoader, uriLoader, uri, width, height, options, dataClass));
  }
}
