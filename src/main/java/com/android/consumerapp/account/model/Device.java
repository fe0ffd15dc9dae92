/*
 * An immutable record of a device linked to an account, holding its id, account id, active flag
 * and serial number, with read-only accessors.
 */
package com.android.consumerapp.account.model;

public final class Device {
   public static final int     $stable = 0;
   private final String  accountId;
   private final boolean active;
   private final String  id;
   private final String  serialNumber;

   /**
    * Builds an empty device: every string field is null and active is false.
    */
   public Device() {
      this(null, null, false, null);
   }

   public Device(String id, String accountId, boolean active, String serialNumber) {
      this.id = id;
      this.accountId = accountId;
      this.active = active;
      this.serialNumber = serialNumber;
   }

   public final String getAccountId() {
      return this.accountId;
   }

   public final boolean getActive() {
      return this.active;
   }

   public final String getId() {
      return this.id;
   }

   public final String getSerialNumber() {
      return this.serialNumber;
   }
}
