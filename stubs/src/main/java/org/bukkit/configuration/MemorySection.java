// Stand-in for the Bukkit 1.12 API (org.bukkit.configuration.MemorySection): dotted paths over nested sections, defaults, and the YAML form of item stacks.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MemorySection implements ConfigurationSection {
	private static final String ITEM = "org.bukkit.inventory.ItemStack";
	protected final Map<String, Object> map = new LinkedHashMap<>();
	private final Configuration root;
	private final String path;

	protected MemorySection() {
		root = (Configuration) this;
		path = "";
	}

	private MemorySection(MemorySection parent, String key) {
		root = parent.root;
		path = parent.full(key);
	}

	private String full(String key) {
		return path.isEmpty() ? key : path + "." + key;
	}

	private Object raw(String p) {
		if (p.isEmpty())
			return this;
		int i = p.indexOf('.');
		Object o = map.get(i < 0 ? p : p.substring(0, i));
		return i < 0 ? o : o instanceof MemorySection ? ((MemorySection) o).raw(p.substring(i + 1)) : null;
	}

	/** The defaults' section at this section's path when the root copies defaults, else null. */
	private ConfigurationSection defaults() {
		Configuration d = root.options().copyDefaults() ? root.getDefaults() : null;
		Object o = d == null ? null : d.get(path);
		return o instanceof ConfigurationSection ? (ConfigurationSection) o : null;
	}

	public Object get(String p) {
		Object o = raw(p);
		Configuration d = root.getDefaults();
		return o != null || d == null ? o : d.get(full(p));
	}

	public void set(String p, Object value) {
		int i = p.indexOf('.');
		if (i < 0) {
			if (value == null)
				map.remove(p);
			else
				map.put(p, value);
			return;
		}
		String k = p.substring(0, i);
		Object o = map.get(k);
		if (!(o instanceof MemorySection)) {
			if (value == null)
				return;
			map.put(k, o = new MemorySection(this, k));
		}
		((MemorySection) o).set(p.substring(i + 1), value);
	}

	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> r = new LinkedHashMap<>();
		ConfigurationSection d = defaults();
		if (d != null)
			r.putAll(d.getValues(deep));
		for (Map.Entry<String, Object> e : map.entrySet()) {
			r.put(e.getKey(), e.getValue());
			if (deep && e.getValue() instanceof MemorySection)
				for (Map.Entry<String, Object> f : ((MemorySection) e.getValue()).getValues(true).entrySet())
					r.put(e.getKey() + "." + f.getKey(), f.getValue());
		}
		return r;
	}

	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(getValues(deep).keySet());
	}

	public boolean contains(String p) {
		return get(p) != null;
	}

	public String getString(String p) {
		Object o = get(p);
		return o == null ? null : o.toString();
	}

	public int getInt(String p) {
		Object o = get(p);
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}

	public double getDouble(String p) {
		Object o = get(p);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}

	public boolean getBoolean(String p) {
		Object o = get(p);
		return o instanceof Boolean && (Boolean) o;
	}

	public List<?> getList(String p) {
		Object o = get(p);
		return o instanceof List ? (List<?>) o : null;
	}

	public List<String> getStringList(String p) {
		List<String> r = new ArrayList<>();
		List<?> l = getList(p);
		if (l != null)
			for (Object o : l)
				if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character)
					r.add(String.valueOf(o));
		return r;
	}

	public ItemStack getItemStack(String p) {
		Object o = get(p);
		return o instanceof ItemStack ? (ItemStack) o : null;
	}

	/**
	 * When only the defaults hold a section, this returns the defaults' section itself, whereas
	 * Bukkit creates and returns a new empty section at that path in this configuration.
	 */
	public ConfigurationSection getConfigurationSection(String p) {
		Object o = get(p);
		return o instanceof ConfigurationSection ? (ConfigurationSection) o : null;
	}

	/** Plain maps and lists for the YAML writer, with the defaults' missing keys when the root copies defaults. */
	protected Map<String, Object> dump() {
		Map<String, Object> r = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : map.entrySet())
			r.put(e.getKey(), toYaml(e.getValue()));
		ConfigurationSection d = defaults();
		if (d != null)
			for (Map.Entry<String, Object> e : d.getValues(false).entrySet())
				if (!r.containsKey(e.getKey()))
					r.put(e.getKey(), toYaml(e.getValue()));
		return r;
	}

	/** Fills this section from the YAML reader's maps: maps become sections, ItemStack maps become stacks. */
	protected void load(Map<?, ?> m) {
		for (Map.Entry<?, ?> e : m.entrySet()) {
			String k = String.valueOf(e.getKey());
			Object v = e.getValue();
			if (v instanceof Map && !((Map<?, ?>) v).containsKey("==")) {
				MemorySection s = new MemorySection(this, k);
				s.load((Map<?, ?>) v);
				map.put(k, s);
			} else if (v != null)
				map.put(k, fromYaml(v));
		}
	}

	private static Object toYaml(Object v) {
		if (v instanceof MemorySection)
			return ((MemorySection) v).dump();
		if (v instanceof List) {
			List<Object> l = new ArrayList<>();
			for (Object o : (List<?>) v)
				l.add(toYaml(o));
			return l;
		}
		if (!(v instanceof ItemStack))
			return v;
		ItemStack i = (ItemStack) v;
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("==", ITEM);
		m.put("type", i.getType().name());
		if (i.getDurability() != 0)
			m.put("damage", (int) i.getDurability());
		if (i.getAmount() != 1)
			m.put("amount", i.getAmount());
		if (i.hasItemMeta() || !i.getTags().isEmpty()) {
			ItemMeta im = i.getItemMeta();
			Map<String, Object> mm = new LinkedHashMap<>();
			mm.put("==", "ItemMeta");
			mm.put("meta-type", "UNSPECIFIC");
			if (im.hasDisplayName())
				mm.put("display-name", im.getDisplayName());
			if (im.hasLore())
				mm.put("lore", im.getLore());
			// The tags entry has no counterpart in Bukkit's serialized ItemMeta; it carries the
			// string tags of this stub's stacks.
			if (!i.getTags().isEmpty())
				mm.put("tags", new LinkedHashMap<>(i.getTags()));
			m.put("meta", mm);
		}
		return m;
	}

	private static Object fromYaml(Object v) {
		if (v instanceof List) {
			List<Object> l = new ArrayList<>();
			for (Object o : (List<?>) v)
				l.add(fromYaml(o));
			return l;
		}
		// A map tagged == with any other class stays a plain map here, whereas Bukkit's YAML
		// loader deserializes every registered serializable class.
		if (!(v instanceof Map) || !ITEM.equals(((Map<?, ?>) v).get("==")))
			return v;
		Map<?, ?> m = (Map<?, ?>) v;
		Object a = m.get("amount"), d = m.get("damage");
		ItemStack i = new ItemStack(Material.valueOf(String.valueOf(m.get("type"))), a instanceof Number ? ((Number) a).intValue() : 1,
				d instanceof Number ? ((Number) d).shortValue() : 0);
		if (m.get("meta") instanceof Map) {
			Map<?, ?> mm = (Map<?, ?>) m.get("meta");
			ItemMeta im = i.getItemMeta();
			if (mm.get("display-name") != null)
				im.setDisplayName(String.valueOf(mm.get("display-name")));
			List<String> lore = new ArrayList<>();
			if (mm.get("lore") instanceof List)
				for (Object o : (List<?>) mm.get("lore"))
					lore.add(String.valueOf(o));
			im.setLore(lore);
			i.setItemMeta(im);
			if (mm.get("tags") instanceof Map)
				for (Map.Entry<?, ?> t : ((Map<?, ?>) mm.get("tags")).entrySet())
					i.getTags().put(String.valueOf(t.getKey()), String.valueOf(t.getValue()));
		}
		return i;
	}
}
