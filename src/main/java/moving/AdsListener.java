/*
 * Keeps one string per store name in the store's first record. Reading gives an empty string for
 * an empty store or a store error, and writing overwrites that record or adds it when none exists.
 */
package moving;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The best-score store: one record store for each name, its first record holding the value.
 */
final class AdsListener {
	static String readRecord(String name) {
		try {
			RecordStore store = RecordStore.openRecordStore(name, true);
			try {
				if (store.getNumRecords() > 0) {
					// Record IDs start at 1, so this is the record that writeRecord adds.
					return new String(store.getRecord(1));
				}
			} finally {
				store.closeRecordStore();
			}
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		return "";
	}

	static void writeRecord(String name, String value) {
		try {
			RecordStore store = RecordStore.openRecordStore(name, true);
			byte[] data = value.getBytes();
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
}
