/*
 * Hands out one PluginLoader per class loader. Each is made on first request under a class-wide
 * lock and kept in a static map that never drops entries.
 */
package com.dalsaza.libs.core.plugin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Plugin loader: one per class loader, so every class of a plugin shares the loader of its plugin.
 * Classes of the host share the loader of the host, whose resources are the context's own.
 */
public class PluginLoader {

	private static final HashMap<ClassLoader, PluginLoader> loaders = new HashMap<ClassLoader, PluginLoader>();

	private PluginLoader() {
	}

	/**
	 * The loader of the plugin that holds cls.
	 */
	public static synchronized PluginLoader forClass(Class<?> cls) {
		ClassLoader cl = cls.getClassLoader();
		PluginLoader loader = loaders.get(cl);
		if (loader == null) {
			loader = new PluginLoader();
			loaders.put(cl, loader);
		}
		return loader;
	}

	/**
	 * Inflates a layout of this plugin, like LayoutInflater.inflate(resource, root, attachToRoot).
	 */
	public View inflate(Context context, int resource, ViewGroup root, boolean attachToRoot) {
		// Inflation goes through LayoutInflater.from the given context, so the layout resolves
		// against that context's resources; the loader contributes no state of its own.
		return LayoutInflater.from(context).inflate(resource, root, attachToRoot);
	}
}
