package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Stand-in for the device's EGL (there is no GPU here): one EGL 1.4 display with one config that
 * supports OpenGL ES 2.0; every other call succeeds and does nothing.
 */
public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
			new Class<?>[] {EGL10.class}, new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					if (method.getName().equals("eglInitialize")) {
						((int[]) args[1])[0] = 1;
						((int[]) args[1])[1] = 4;
					} else if (method.getName().equals("eglChooseConfig")) {
						((EGLConfig[]) args[2])[0] = new EGLConfig() {
						};
						((int[]) args[4])[0] = 1;
					}
					// Unlike Android's EGLImpl, which calls native EGL, boolean calls return true
					// here and all others null.
					return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
				}
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract javax.microedition.khronos.opengles.GL getGL();
}
