/* Stand-in for the Bukkit 1.8 API: only what the plug-in and the stand-in server call. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Nested maps with dotted paths, read and written as YAML in UTF-8. */
public abstract class FileConfiguration {
	private Map<String, Object> root = new LinkedHashMap<>();

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object o : (List<?>) value) {
				list.add(String.valueOf(o));
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> map = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			map = (Map<String, Object>) map.computeIfAbsent(keys[i], k -> new LinkedHashMap<String, Object>());
		}
		// A null value is kept as a key mapped to null, whereas Bukkit's set removes the key.
		map.put(keys[keys.length - 1], value);
	}

	public void load(File file) throws IOException {
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			Map<String, Object> map = new Yaml().load(in);
			root = map == null ? new LinkedHashMap<>() : map;
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(root, out);
		}
	}
}
