// Stand-in for Fabric Loader's class loader: it passes the build's own classes through Mixin.
package net.fabricmc.loader.impl.launch;

import java.io.*;
import java.net.*;

public final class HostClassLoader extends ClassLoader {

	public HostClassLoader(ClassLoader parent) {
		super(parent);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		URL url = getParent().getResource(name.replace('.', '/') + ".class");
		// Libraries come from jars; this package stays with the parent, where Mixin's service runs.
		if (url == null || !"file".equals(url.getProtocol()) || name.startsWith(HostClassLoader.class.getPackageName())) {
			return super.loadClass(name, resolve);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) {
				return loaded;
			}
			try (InputStream in = url.openStream()) {
				byte[] bytes = HostMixinService.transform(name, in.readAllBytes());
				return defineClass(name, bytes, 0, bytes.length);
			} catch (IOException e) {
				throw new ClassNotFoundException(name, e);
			}
		}
	}

}
