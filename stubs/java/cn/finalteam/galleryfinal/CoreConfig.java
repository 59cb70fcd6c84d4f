// Stand-in for the GalleryFinal photo picker's CoreConfig: the context the picker starts from, the
// default FunctionConfig, the scroll listener and the animation/debug switches. The image engine and the
// theme are taken and not kept: the platform's picker screens draw themselves.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {

	private final Context context;
	private final FunctionConfig functionConfig;
	private final PauseOnScrollListener pauseOnScrollListener;
	private final boolean noAnimcation;
	private final boolean debug;

	private CoreConfig(Builder builder) {
		context = builder.context;
		functionConfig = builder.functionConfig;
		pauseOnScrollListener = builder.pauseOnScrollListener;
		noAnimcation = builder.noAnimcation;
		debug = builder.debug;
	}

	public Context getContext() {
		return context;
	}

	public FunctionConfig getFunctionConfig() {
		return functionConfig;
	}

	public PauseOnScrollListener getPauseOnScrollListener() {
		return pauseOnScrollListener;
	}

	public boolean isNoAnimcation() {
		return noAnimcation;
	}

	public boolean isDebug() {
		return debug;
	}

	public static class Builder {
		private final Context context;
		private FunctionConfig functionConfig;
		private PauseOnScrollListener pauseOnScrollListener;
		private boolean noAnimcation;
		private boolean debug;

		public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
			this.context = context;
		}

		public Builder setFunctionConfig(FunctionConfig functionConfig) {
			this.functionConfig = functionConfig;
			return this;
		}

		public Builder setPauseOnScrollListener(PauseOnScrollListener pauseOnScrollListener) {
			this.pauseOnScrollListener = pauseOnScrollListener;
			return this;
		}

		public Builder setNoAnimcation(boolean noAnimcation) {
			this.noAnimcation = noAnimcation;
			return this;
		}

		public Builder setDebug(boolean debug) {
			this.debug = debug;
			return this;
		}

		public CoreConfig build() {
			return new CoreConfig(this);
		}
	}
}
