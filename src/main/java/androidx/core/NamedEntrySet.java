/*
 * Sorted TreeSet of NamedEntry items that also carries its own default entry, created together
 * with the set.
 */
package androidx.core;

import java.util.TreeSet;

public class NamedEntrySet extends TreeSet<NamedEntry> {
	public boolean containsName(String name) {
		throw null;
	}

	public NamedEntry getByName(String name) {
		throw null;
	}

	public NamedEntry defaultEntry = new NamedEntry();
}
