/*
 * Reads an asset text file of integer rectangles into RegionRect objects. On each line, parsing
 * starts two characters after the first '=', and every four space-separated integers fill one
 * rectangle's x, y, width and height in order. The column counter carries over between lines, so
 * one rectangle's four values may span lines.
 */
package com.cysavan.whitestone;

import android.content.Context;

import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class RegionAtlas {
	
	private Array regions;
	private int cursor, column, rowCount;
	
	public RegionAtlas() {

		regions = new Array();
		cursor = 0;
		column = 0;
		rowCount = 0;
	}
	
	
	 /**
	  * Each space ends a number, and the trailing space added in load ends the last one; "10 20 30
	  * 40 " fills regionX 10 through regionHeight 40 and wraps column back to 0.
	  */
	 private void parseLine(int start, int end, String line) {
		int lineOffset = start;
		for (int c=start; c<end; c++) {
			if (line.charAt(c) == ' ') {
				if (column == 0) {
					regions.add(new RegionRect(this));
				}
				((RegionRect) regions.get(regions.size - 1)).setComponent(column, Integer.parseInt((String) line.subSequence(lineOffset, c))); 
				column++;
				if (column > 3) column = 0;
				lineOffset = c + 1;
			}
		}
	}
	
	public int getCount() {
		return regions.size;
	}
	
	public RegionRect getRegion(int index) {
		return (RegionRect) regions.get(index);
	}

	public void load (Context context, String fileName) {
		
		BufferedReader br = null;
		
		try {
			String sCurrentLine;
			br = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
		
			while ((sCurrentLine = br.readLine()) != null) {
				// Without this space the final number on a line would never be parsed.
				sCurrentLine = sCurrentLine + " ";
				for (int i=0; i<sCurrentLine.length(); i++) {
					if (sCurrentLine.charAt(i) == '=') {
						parseLine(i+2, sCurrentLine.length(), sCurrentLine);
						break;
					}
				}								
			}
		
		} catch (UnsupportedEncodingException e) {
		    e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}	
	}
	
	public void clear() {
		regions.clear();
	}
}
