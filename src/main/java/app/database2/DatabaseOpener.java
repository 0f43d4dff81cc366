package app.database2;

import com.google.firebase.messaging.i_2;

/**
 * Opens database instances.
 */
public interface DatabaseOpener {

    /**
     * Opens a database.
     */
    SqlDatabase openDatabase(i_2 user);
}
