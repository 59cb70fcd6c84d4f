// Stand-in for the GalleryFinal photo picker's ThemeConfig. The stand-in hands picking to the platform's
// own gallery and camera screens, which draw themselves, so a theme has nothing to set: only DEFAULT exists.
package cn.finalteam.galleryfinal;

public class ThemeConfig {

	public static final ThemeConfig DEFAULT = new ThemeConfig();

	private ThemeConfig() {
	}
}
