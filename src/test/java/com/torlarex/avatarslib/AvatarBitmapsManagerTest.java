package com.torlarex.avatarslib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Base64;

import com.torlarex.avatarslib.dataaccess.repositories.UserAvatarRepository;
import com.torlarex.avatarslib.domain.model.AvatarKey;
import com.torlarex.avatarslib.domain.model.AvatarObservableBase;
import com.torlarex.avatarslib.domain.model.ContactKey;
import com.torlarex.avatarslib.utils.AvatarBitmaps;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapPaths;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapRecord;
import com.torlarex.storagelib.db.enums.AvatarBitmapType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

/**
 * AvatarBitmapsManager as AppContainer initialises it during the application's onCreate.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarBitmapsManagerTest {

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 300 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value.get();
    }

    @Test
    public void savedUserAvatarIsStoredWithMetadataAndPublishedToItsObserver() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] bytes = png.toByteArray();

        AvatarBitmapsManager manager = AvatarBitmapsManager.getInstance();
        ContactKey key = AvatarBitmaps.createAvatarKey("bob", null);
        AtomicReference<AvatarKey> published = new AtomicReference<>();
        manager.startObserving(key, new AvatarObservableBase() {
            @Override
            public void onAvatarChanged(AvatarKey avatarKey) {
                published.set(avatarKey);
            }
        });

        manager.saveUserAvatarBase64("bob", false, "Bob", Base64.encodeToString(bytes, Base64.DEFAULT));

        AvatarKey avatar = waitFor(published::get);
        assertNotNull(avatar);
        assertArrayEquals(bytes, Files.readAllBytes(Paths.get(avatar.getId())));
        Bitmap bitmap = BitmapFactory.decodeFile(avatar.getId());
        assertEquals(4, bitmap.getWidth());
        assertEquals(3, bitmap.getHeight());

        // the bitmaps database is not read on the main thread
        FutureTask<AvatarBitmapRecord> read = new FutureTask<>(() ->
                AppStorage.getInstance().getAvatarBitmapsStore().getWithType("bob", AvatarBitmapType.IMAGE_USER));
        new Thread(read).start();
        AvatarBitmapRecord record = read.get(2, TimeUnit.SECONDS);
        assertEquals(avatar.getId(), record.getFileName());
        assertEquals("Bob", record.getInitials());
        AvatarBitmapPaths metadata = waitFor(() -> AppStorage.getInstance().getAvatarStore().findByKey("bob"));
        assertNotNull(metadata);
        assertEquals("Bob", metadata.getThumbnailPath());
    }

    @Test
    public void removedUserAvatarMetadataIsNoLongerStored() throws Exception {
        AvatarBitmapPaths row = new AvatarBitmapPaths();
        row.setOriginalPath("carol");
        row.setThumbnailPath("Carol");
        UserAvatarRepository repository = new UserAvatarRepository();
        repository.saveEntity(row, null, null);
        assertNotNull(waitFor(() -> AppStorage.getInstance().getAvatarStore().findByKey("carol")));

        repository.removeEntity(row);
        assertNull(AppStorage.getInstance().getAvatarStore().findByKey("carol"));
    }
}
