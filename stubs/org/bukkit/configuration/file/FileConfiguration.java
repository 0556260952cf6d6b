// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Map<String, Object> defaults, values;
	private boolean copyDefaults;

	public FileConfiguration(InputStream defaults, File file) throws IOException {
		this.defaults = load(defaults);
		values = file.exists() ? load(new FileInputStream(file)) : new LinkedHashMap<>();
	}

	private static Map<String, Object> load(InputStream in) throws IOException {
		try (InputStream stream = in) {
			Map<String, Object> map = new Yaml().load(stream);
			return map == null ? new LinkedHashMap<>() : map;
		}
	}

	public void save(File file) throws IOException {
		Map<String, Object> map = new LinkedHashMap<>();
		if (copyDefaults) map.putAll(defaults);
		map.putAll(values);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml().dumpAsMap(map).getBytes("UTF-8"));
	}

	public FileConfiguration options(){
		return this;
	}

	public FileConfiguration copyDefaults(boolean value){
		copyDefaults = value;
		return this;
	}

	/**
	 * Keys are matched whole, so a dotted path is not split into nested sections as in Bukkit.
	 */
	private Object get(String path){
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path){
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public double getDouble(String path){
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public int getInt(String path){
		return (int) getDouble(path);
	}

	public boolean contains(String path){
		return get(path) != null;
	}

	public void set(String path, Object value){
		values.put(path, value);
	}

	public void addDefault(String path, Object value){
		defaults.put(path, value);
	}
}
