/*
 * Picks one of the bundled default face images from a user code, so the choice depends only on
 * that code.
 */
package britenex.ydniu.common;

import britenex.ydniu.R;

public class UserUtil {

    private static final int[] defaultFaces = {R.mipmap.face_default_0, R.mipmap.face_default_1};

    /**
     * Default face for a user without a face image, picked by the user's code so one user always
     * gets the same face.
     */
    public static int getDefaultFace(String userCode) {
        if (userCode == null || userCode.length() == 0) {
            return defaultFaces[0];
        }
        // Masking the sign bit keeps even Integer.MIN_VALUE's hash non-negative, so the modulo is
        // a valid index; changing the array's length reassigns faces for existing users.
        return defaultFaces[(userCode.hashCode() & 0x7fffffff) % defaultFaces.length];
    }
}
