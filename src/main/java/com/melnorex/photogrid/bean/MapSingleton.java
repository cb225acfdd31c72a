package com.melnorex.photogrid.bean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the picked photos (path to entry, and paths in pick order) and the frame type shared by
 * the screens.
 */
public class MapSingleton {

	private static MapSingleton instance;

	private int frameType;
	private HashMap<String, EntrySinglton> hashMap = new HashMap<String, EntrySinglton>();
	private ArrayList<String> poslist = new ArrayList<String>();

	public static MapSingleton getInstance() {
		if (instance == null) {
			instance = new MapSingleton();
		}
		return instance;
	}

	public int getFrameType() {
		return frameType;
	}

	public void setFrameType(int frameType) {
		this.frameType = frameType;
	}

	public HashMap<String, EntrySinglton> getHashMap() {
		return hashMap;
	}

	public void setHashMap(HashMap<String, EntrySinglton> hashMap) {
		this.hashMap = hashMap;
	}

	public ArrayList<String> getPoslist() {
		return poslist;
	}

	public void setPoslist(ArrayList<String> poslist) {
		this.poslist = poslist;
	}
}
