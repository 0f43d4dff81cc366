/*
 * Accepts file names that begin with a fixed UUID's string form and end with a given suffix, for
 * filtering directory listings.
 */
package app.ui.dialogs;

import java.io.File;
import java.io.FilenameFilter;
import java.util.UUID;

public final class UuidFileFilter implements FilenameFilter {
	public final UUID uuid;
	public final String suffix;

	public UuidFileFilter(UUID uuid, String suffix) {
		super();
		this.uuid = uuid;
		this.suffix = suffix;
	}

	@Override
	public final boolean accept(File dir, String name) {
		// Matching is case-sensitive, and UUID.toString() gives lowercase hex, so a name with an
		// uppercase UUID is rejected.
		return name.startsWith(uuid.toString()) && name.endsWith(suffix);
	}

}
