// Stand-in for the GalleryFinal photo picker's FunctionConfig: what one pick may do.
// Honoured: the most images a multiple pick returns (setMutiSelectMaxSize). The platform's pickers have
// no crop, edit, preview or pre-selection that can be asked for simply, so those setters are kept and
// ignored; the camera is always reachable through GalleryFinal.openCamera.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class FunctionConfig {

	private final int maxSize;

	private FunctionConfig(Builder builder) {
		maxSize = builder.maxSize;
	}

	public int getMaxSize() {
		return maxSize;
	}

	public static class Builder {
		private int maxSize = Integer.MAX_VALUE;

		public Builder setMutiSelectMaxSize(int maxSize) {
			this.maxSize = maxSize;
			return this;
		}

		public Builder setEnableCamera(boolean enable) {
			return this;
		}

		public Builder setEnablePreview(boolean enable) {
			return this;
		}

		public Builder setEnableEdit(boolean enable) {
			return this;
		}

		public Builder setEnableCrop(boolean enable) {
			return this;
		}

		public Builder setCropReplaceSource(boolean replace) {
			return this;
		}

		public Builder setSelected(List<PhotoInfo> selected) {
			return this;
		}

		public FunctionConfig build() {
			return new FunctionConfig(this);
		}
	}
}
