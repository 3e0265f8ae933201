/*
 * Opens a chooser for composing an email from the current Unity activity, optionally attaching a
 * file shared through a FileProvider. It reports the outcome to the Unity object EmailSender
 * through OnMailFinished: "3" once the chooser is started, "2" when no app resolves or any
 * exception occurs. Activities are started through a wrapper that logs the call for SafeDK and
 * skips a null intent.
 */
package com.zalsaren.mail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayer;

import java.io.File;

public class Mail {
    private static final String TAG = "Mail";

    public static boolean sendMail(String email, String subject, String body, String filePath) {
        try {
            Log.i(TAG, "sendMail started...");
            Log.i(TAG, "Email: " + email);
            Log.i(TAG, "Subject: " + subject);
            Log.i(TAG, "Body: " + body);
            Log.i(TAG, "File Path: " + filePath);

            Context context = UnityPlayer.currentActivity;
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the resolveActivity check below to apps that declare
            // this MIME type.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);

            if (filePath != null && !filePath.isEmpty()) {
                File fileToSend = new File(filePath);
                // The authority must match a FileProvider declared with the package name plus
                // ".provider". Otherwise getUriForFile throws, and the catch below reports "2".
                Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", fileToSend);
                emailIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                // Without this flag the receiving mail app could not read the content URI of the
                // attachment.
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            if(emailIntent.resolveActivity(context.getPackageManager()) != null) {
                Log.d(TAG, "Email client found. Launching...");
                safedkContextStartActivity(context, Intent.createChooser(emailIntent, "Send mail..."));
                // "3" means only that the chooser was launched, not that the mail was sent.
                UnityPlayer.UnitySendMessage("EmailSender", "OnMailFinished", "3");
                return true;
            } else {
                Log.e(TAG, "No email apps available.");
                UnityPlayer.UnitySendMessage("EmailSender", "OnMailFinished", "2");
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to send email: " + e.getMessage());
            UnityPlayer.UnitySendMessage("EmailSender", "OnMailFinished", "2");
            return false;
        }
    }

    // Logs the call for SafeDK and starts the activity unless the intent is null
    public static void safedkContextStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
