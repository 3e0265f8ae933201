/*
 * Runs one successful sendMail on a Robolectric activity with a mail app and an attachment,
 * printing the Unity log, the return value and the started chooser instead of asserting.
 */
package com.zalsaren.mail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the plug-in as Unity does, with Robolectric as the Android host, and prints the log:
 * mvn -q test -Dtest=SendMailExample
 */
@RunWith(RobolectricTestRunner.class)
public class SendMailExample {
    @Test
    public void sendMail() throws Exception {
        // Sending Robolectric's log to standard output shows the Unity messages as they are
        // logged.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        // The helpers from MailTest supply the installed mail app and a file inside the files
        // folder.
        MailTest.installMailApp(activity);
        File file = MailTest.writeFile(activity.getFilesDir());

        boolean sent = Mail.sendMail("support@example.org", "Game report", "See the attached file.", file.getPath());
        System.out.println("sendMail returned " + sent);
        System.out.println("Started: " + shadowOf(activity).getNextStartedActivity());
    }
}
