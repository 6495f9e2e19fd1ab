/*
 * Builds a UriLoader for the stored context and dataClass, taking from multiFactory one loader for
 * File models and one for Uri models, both producing dataClass.
 */
package app.glide;

import android.content.Context;
import android.net.Uri;

import d3.a0_2;
import d3.u_2;
import d3.v_2;

import java.io.File;

public final class FileLoaderFactory implements v_2 {
  public final Class dataClass;
  public final Context context;

  public FileLoaderFactory(Context context, Class dataClass) {
    this.context = context;
    this.dataClass = dataClass;
  }

  @Override
  public final u_2 a(a0_2 multiFactory) {
    return new UriLoader(
        context,
        multiFactory.b(File.class, dataClass),
        multiFactory.b(Uri.class, dataClass),
        dataClass);
  }
}
