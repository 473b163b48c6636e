/*
 * Lookup tables that turn enum ordinals into small case numbers: EVENT_TYPE_FOLLOWERS gives 1 and
 * EVENT_TYPE_FOWOLLING gives 2 in the first; ADAPTER_TYPE_FOLLOWME gives 1 and ADAPTER_TYPE_FOLLOW
 * gives 2 in the second; any other constant reads 0.
 */
package com.elvelin.home.menu.contacts;

import app.event.model.EventType;

public final class ContactSwitchMappings {
   public static final int[] $EnumSwitchMapping$0 = new int[EventType.values().length];
   public static final int[] $EnumSwitchMapping$1;

   static {
      $EnumSwitchMapping$0[EventType.EVENT_TYPE_FOLLOWERS.ordinal()] = 1;
      $EnumSwitchMapping$0[EventType.EVENT_TYPE_FOWOLLING.ordinal()] = 2;
      $EnumSwitchMapping$1 = new int[ContactActivity.AdapterType.values().length];
      $EnumSwitchMapping$1[ContactActivity.AdapterType.ADAPTER_TYPE_FOLLOWME.ordinal()] = 1;
      $EnumSwitchMapping$1[ContactActivity.AdapterType.ADAPTER_TYPE_FOLLOW.ordinal()] = 2;
   }
}
