/*
 * Shows and updates a single download notification, always posted under the fixed id 0 so that
 * each post replaces the last. The constructor gets the NotificationManager, configures a builder
 * with auto-cancel, lights, the system download icon and a placeholder tap intent, and attaches a
 * custom layout at 0 percent. updateProgress rebuilds that layout with a new bar value and reposts
 * it. setFinishNotificationView swaps the custom view for a plain title and points the tap at the
 * APK, but only if the file passes the signature check. setName should be called before progress
 * updates, since the constructor's first view uses an empty name.
 */
package obtenix;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.belvetor.houseapp.R;

import java.io.File;
import java.util.Arrays;

public class NotificationHelper {
    /**
     * Used both as the notification id and as the PendingIntent request code, so later pending
     * intents match the earlier one.
     */
    private static final int NOTIFICATION_ID = 0;
    private final Context context;
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    /**
     * Empty until setName is called, so the first view shows only the "正在下载..." suffix.
     */
    private String name="";

    public NotificationHelper(Context context) {
        this.context = context;
        setUpNotificationRelative();
        setNotificationView(0);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Posts whatever content the builder holds; right after construction that is the 0 percent
     * view.
     */
    public void showNotification() {
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Progress is read against a maximum of 100; for example, 45 draws the bar 45 percent full.
     */
    public void updateProgress(int progess) {
        setNotificationView(progess);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    public void dismissNotification() {
        notificationManager.cancel(NOTIFICATION_ID);
    }

    @SuppressWarnings("deprecation")
    private void setUpNotificationRelative() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_LIGHTS);
        builder.setSmallIcon(android.R.drawable.stat_sys_download);
        // Placeholder Intent with no target; FLAG_CANCEL_CURRENT discards any earlier pending
        // intent with request code 0 before creating this one.
        builder.setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT));
    }

    private void setNotificationView(int progress) {
        // A new RemoteViews is built on every call, so a name set after construction shows up on
        // the next update.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.download_notification_layout);
        contentView.setTextViewText(R.id.name, name+"正在下载...");
        contentView.setProgressBar(R.id.progressbar, 100, progress, false);
        builder.setContent(contentView);
    }

    @SuppressWarnings("deprecation")
    public void setFinishNotificationView(String path) {
        // Clearing the custom view lets the standard layout show the content title set below.
        builder.setContent(null);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apkfile = new File(path);
        // If the file is missing or fails the signature check, the intent stays a bare ACTION_VIEW
        // with no data.
        if (apkfile.exists() && hasOwnSignature(apkfile)){
            intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        }
        // FLAG_UPDATE_CURRENT keeps a matching pending intent for request code 0 and updates its
        // extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        builder.setContentTitle(name);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Fails closed, as in ApkDownLoad: no archive info or no signatures means false. Otherwise the
     * certificates must equal the installed package's, element by element.
     */
    private boolean hasOwnSignature(File apkfile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
