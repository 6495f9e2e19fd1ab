/*
 * Builds a c0_2 from the loader that multiFactory supplies for k_2 models producing InputStream,
 * passing 1 alongside.
 */
package app.glide;

import d3.a0_2;
import d3.c0_2;
import d3.k_2;
import d3.u_2;
import d3.v_2;

import java.io.InputStream;

final public class InputStreamLoaderFactory implements v_2 {

    public InputStreamLoaderFactory(){
    }

    @Override
    public final u_2 a(a0_2 multiFactory) {
        return new c0_2(multiFactory.b(k_2.class, InputStream.class), 1);
    }
}
