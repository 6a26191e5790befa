/*
 * One shared instance keeps a map from key to object. get falls back to the file named by the key,
 * and put writes that file only when asked. Every access is synchronized on the instance, which
 * guards the HashMap.
 */
package com.jaldevex.yingtongshangcheng.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps objects by key in memory and, when asked, in files of the app's cache directory (on
 * Android java.io.tmpdir is that directory), so that they outlive the process.
 */
public class FileCache {

	private static FileCache sInstance;

	private final Map<String, Object> mObjects = new HashMap<String, Object>();
	private final File mDir = new File(System.getProperty("java.io.tmpdir"), "filecache");

	public static synchronized FileCache getInstance() {
		if (sInstance == null) {
			sInstance = new FileCache();
		}
		return sInstance;
	}

	/**
	 * Answers the object kept under key, from memory or from its file, or null.
	 */
	public synchronized Object get(String key) {
		if (!mObjects.containsKey(key)) {
			// The key is used as the file name, so it must be a valid name in that directory. A
			// missing or unreadable file answers null and caches nothing, so a later call tries
			// the disk again.
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(mDir, key)))) {
				mObjects.put(key, in.readObject());
			} catch (IOException | ClassNotFoundException e) {
				return null;
			}
		}
		return mObjects.get(key);
	}

	/**
	 * Keeps object under key; toDisk also writes it to its file.
	 */
	public synchronized void put(String key, Serializable object, boolean toDisk) {
		mObjects.put(key, object);
		if (toDisk) {
			mDir.mkdirs();
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(mDir, key)))) {
				out.writeObject(object);
			} catch (IOException e) {
				// the copy in memory still serves this process
			}
		}
	}
}
