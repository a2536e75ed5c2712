/*
 * Record entry with a linear lookup by id over a Vector.
 */
package unnamed;

import java.util.Vector;

public final class RecordEntry {

	public short id;

	public short level;

	public int[] values = new int[2];

	public int amount;

	public String label = "";
	public byte kind;

	/**
	 * Returns the first match in vector order, or null when there is no match or the vector is
	 * empty.
	 */
	public static RecordEntry find(Vector records, int id) {
		int size = records.size();
		int i;
		for (i = 0; i < size; ++i) {
			RecordEntry entry = (RecordEntry)records.elementAt(i);
			if (entry.id == id) {
				return entry;
			}
		}

		return null;
	}
}
