/*
 * Holds one atlas rectangle whose fields setComponent fills by index: 0 x, 1 y, 2 width, 3 height;
 * any other index is ignored.
 */
package com.cysavan.whitestone;

public class RegionRect {
	
	int regionX, regionY, regionWidth, regionHeight;
	final RegionAtlas owner;
	
	public RegionRect(RegionAtlas creator) {
		owner = creator;
		regionX = 0;
		regionY = 0;
		regionWidth = 0;
		regionHeight = 0;
	}
	
	public void setComponent(int index, int value) {
		if (index == 0) regionX = value;
		if (index == 1) regionY = value;
		if (index == 2) regionWidth = value;
		if (index == 3) regionHeight = value;
	}
}
