/*
 * Shares FirebaseAuth and Firestore instances through static fields, which stay null until a
 * FirebaseServices is constructed.
 */
package app.db;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

public final class FirebaseServices {
	public static FirebaseAuth auth;
	public static FirebaseFirestore firestore;
	public static boolean onlineBackupActive;
	public static int backupListLimit = 3;

	public FirebaseServices() {
		auth = FirebaseAuth.getInstance();
		firestore = FirebaseFirestore.b();
	}
}
