// Stand-in for the GalleryFinal photo picker's PhotoInfo (cn.finalteam.galleryfinal.model): one picked
// image, given by the path of a local file (or, when the app fills it itself, a web address).
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {

	private String photoPath;

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}
}
