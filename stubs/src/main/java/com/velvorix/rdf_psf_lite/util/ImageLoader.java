// Stand-in for the map viewer's image loader; the real viewer can't be had here.
package com.velvorix.rdf_psf_lite.util;

import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageLoader {

	/**
	 * @param path a class-path resource
	 * @return the image at that resource
	 */
	public static Image readImage(String path) throws IOException {
		java.net.URL url = ImageLoader.class.getClassLoader().getResource(path);
		if (url == null) {
			throw new IOException("No image resource " + path);
		}
		return ImageIO.read(url);
	}
}
