// Stand-in for the GPU behind android.opengl.GLES20 under Robolectric: every shader compiles and
// every program links, and the driver names no extensions. Robolectric's ShadowGLES20 numbers
// shaders, programs and textures.
package com.garvora.football;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.IntBuffer;

@Implements(GLES20.class)
public class GpuShadow extends ShadowGLES20 {
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        // GL_TRUE answers every pname, unlike a real driver.
        params.put(params.position(), GLES20.GL_TRUE);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), GLES20.GL_TRUE);
    }

    @Implementation
    protected static String glGetString(int name) {
        return "";
    }
}
