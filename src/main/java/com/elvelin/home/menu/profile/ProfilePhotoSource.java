/*
 * Two constants, EVENT_TYPE_TAKE_PHOTO with code 1 and EVENT_TYPE_GALLERY_PHOTO with code 2, each
 * code read through getValue.
 */
package com.elvelin.home.menu.profile;

public enum ProfilePhotoSource {
   EVENT_TYPE_TAKE_PHOTO(1),
   EVENT_TYPE_GALLERY_PHOTO(2);

   private final int value;

   private ProfilePhotoSource(int value) {
      this.value = value;
   }

   public final int getValue() {
      return this.value;
   }
}
