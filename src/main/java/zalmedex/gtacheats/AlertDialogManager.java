package zalmedex.gtacheats;

import android.app.AlertDialog;
import android.content.Context;

/** Shows a message in an alert dialog with an OK button; status picks the icon. */
public class AlertDialogManager {
	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setIcon(status ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert)
				.setPositiveButton("OK", null)
				.show();
	}
}
