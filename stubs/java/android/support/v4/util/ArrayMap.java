/* Stand-in for the support library's v4 ArrayMap: a Map over the framework's android.util.ArrayMap, which does the work. */
package android.support.v4.util;

import java.util.AbstractMap;
import java.util.Set;

public class ArrayMap<K, V> extends AbstractMap<K, V> {
	private final android.util.ArrayMap<K, V> map = new android.util.ArrayMap<K, V>();

	@Override
	public V put(K key, V value) {
		return map.put(key, value);
	}

	@Override
	public Set<Entry<K, V>> entrySet() {
		return map.entrySet();
	}
}
