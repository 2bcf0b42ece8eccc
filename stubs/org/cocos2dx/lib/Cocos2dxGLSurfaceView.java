// Stand-in for the cocos2d-x engine's view, not the engine: it renders nothing, and queued events
// run in order on a GL thread of its own.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	private static Cocos2dxGLSurfaceView mInstance;
	private final Handler mGLThread;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		mInstance = this;
		HandlerThread thread = new HandlerThread("GLThread");
		thread.start();
		mGLThread = new Handler(thread.getLooper());
	}

	// the view built last
	public static Cocos2dxGLSurfaceView getInstance() {
		return mInstance;
	}

	@Override
	public void queueEvent(Runnable event) {
		// Runs events on its own Looper thread; GLSurfaceView's render thread needs a renderer
		// first.
		mGLThread.post(event);
	}
}
