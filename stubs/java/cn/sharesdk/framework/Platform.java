// Stand-in for the ShareSDK social sharing framework's Platform: the place a share goes to, known by its
// name, and ShareParams, the content shared there. With the platform's share chooser the target app is
// picked only after the content is handed over, so OnekeyShare uses one Platform named SYSTEM_SHARE.
package cn.sharesdk.framework;

public class Platform {

	public static final String SYSTEM_SHARE = "SystemShare";

	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static class ShareParams {
		private String title;
		private String titleUrl;
		private String text;
		private String imageUrl;
		private String url;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTitleUrl() {
			return titleUrl;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
