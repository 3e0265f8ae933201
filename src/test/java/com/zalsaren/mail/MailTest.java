/*
 * Checks Mail.sendMail on a Robolectric activity that UnityPlayer.currentActivity points to. On
 * success it returns true, reports "3" through EmailSender.OnMailFinished and starts a chooser
 * around a mail intent carrying the file as a readable content URI. With no mail app, a file
 * outside the provider's paths, or no current activity, it returns false, reports "2" and starts
 * nothing.
 */
package com.zalsaren.mail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MailTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // sendMail reads the activity from this static field; a null here is one of the failure
        // cases below.
        UnityPlayer.currentActivity = activity;
        clearFileProviderCache();
    }

    /** FileProvider keeps each authority's paths statically, and every test has its own files folder. */
    private static void clearFileProviderCache() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The device's part: an installed app that takes message/rfc822 mail. */
    static void installMailApp(Activity activity) throws Exception {
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        // The filter must match the mail intent's action, MIME type and default category, or no
        // app resolves for it.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "message/rfc822");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The activity must be registered before a filter can be attached to it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mailApp, filter);
    }

    /**
     * Creates a small text file named report.txt in the given folder, overwriting any earlier one.
     */
    static File writeFile(File dir) throws Exception {
        File file = new File(dir, "report.txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("report");
        }
        return file;
    }

    @Test
    public void sendsMailWithAttachmentThroughChooser() throws Exception {
        installMailApp(activity);
        // The file sits under the files folder, which the provider's paths cover, unlike the cache
        // folder in the failure test.
        File file = writeFile(activity.getFilesDir());

        assertTrue(Mail.sendMail("a@b.org", "Hello", "Body", file.getPath()));

        // The first message under the Unity tag must be the completion callback with "3".
        assertEquals("EmailSender.OnMailFinished(\"3\")", ShadowLog.getLogsForTag("Unity").get(0).msg);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser as EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"a@b.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hello", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The attachment is shared as a content URI under the provider authority, not as a file
        // path.
        Uri uri = mail.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", uri.getScheme());
        assertEquals("com.zalsaren.mail.provider", uri.getAuthority());
        // The read grant lets the chosen mail app open that URI.
        assertTrue((mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void reportsFailureWithoutMailAppFileOrActivity() throws Exception {
        // No mail app installed.
        assertFalse(Mail.sendMail("a@b.org", "Hello", "Body", ""));
        // A file outside the provider's paths.
        installMailApp(activity);
        // The cache folder is outside the provider's paths, so this fails even though a mail app
        // is installed.
        assertFalse(Mail.sendMail("a@b.org", "Hello", "Body", writeFile(activity.getCacheDir()).getPath()));
        // No current activity.
        UnityPlayer.currentActivity = null;
        assertFalse(Mail.sendMail("a@b.org", "Hello", "Body", null));

        // None of the three failures started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Each failure still reports to Unity once, with "2".
        assertEquals(3, ShadowLog.getLogsForTag("Unity").size());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            assertEquals("EmailSender.OnMailFinished(\"2\")", item.msg);
        }
    }
}
