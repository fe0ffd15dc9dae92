/*
 * A mutable bean for a user's profile: identity, contact details, address, three notification
 * switches, and audit fields recording who created or last updated it and when. Every field is a
 * nullable reference type, including the Boolean flags and the Long id. An unset value therefore
 * reads back as null rather than false or zero, and callers must check it before unboxing. Dates
 * are kept as plain strings and are not parsed here.
 */
package com.android.consumerapp.account.model;

import com.android.consumerapp.core.model.Address;

/**
 * The class can be subclassed, but every accessor is final, so a subclass can add fields but
 * cannot change how these fields are read or written.
 */
public class UserResponse {
   public static final int      $stable = 8;
   private Boolean      active;
   private Address      address;
   private String       createdBy;
   /**
    * Stored exactly as received; no date format is checked here.
    */
   private String       dateCreated;
   private String       email;
   private Boolean      emailNotifications;
   private String       firstName;
   /**
    * Boxed so that an absent id stays null; unboxing a null id to long throws
    * NullPointerException.
    */
   private Long         id;
   private String       lastName;
   private String       lastUpdated;
   private String       phone;
   /**
    * The push, SMS and email notification flags are tri-state: true, false, or null when never
    * set.
    */
   private Boolean      pushNotifications;
   private Boolean      smsNotifications;
   private String       updatedBy;
   private String       username;

   public final Boolean getActive() {
      return this.active;
   }

   public final Address getAddress() {
      return this.address;
   }

   public final String getCreatedBy() {
      return this.createdBy;
   }

   public final String getDateCreated() {
      return this.dateCreated;
   }

   public final String getEmail() {
      return this.email;
   }

   public final Boolean getEmailNotifications() {
      return this.emailNotifications;
   }

   public final String getFirstName() {
      return this.firstName;
   }

   public final Long getId() {
      return this.id;
   }

   public final String getLastName() {
      return this.lastName;
   }

   public final String getLastUpdated() {
      return this.lastUpdated;
   }

   public final String getPhone() {
      return this.phone;
   }

   public final Boolean getPushNotifications() {
      return this.pushNotifications;
   }

   public final Boolean getSmsNotifications() {
      return this.smsNotifications;
   }

   public final String getUpdatedBy() {
      return this.updatedBy;
   }

   public final String getUsername() {
      return this.username;
   }

   public final void setActive(Boolean active) {
      this.active = active;
   }

   public final void setAddress(Address address) {
      this.address = address;
   }

   public final void setCreatedBy(String createdBy) {
      this.createdBy = createdBy;
   }

   public final void setDateCreated(String dateCreated) {
      this.dateCreated = dateCreated;
   }

   public final void setEmail(String email) {
      this.email = email;
   }

   public final void setEmailNotifications(Boolean emailNotifications) {
      this.emailNotifications = emailNotifications;
   }

   public final void setFirstName(String firstName) {
      this.firstName = firstName;
   }

   public final void setId(Long id) {
      this.id = id;
   }

   public final void setLastName(String lastName) {
      this.lastName = lastName;
   }

   public final void setLastUpdated(String lastUpdated) {
      this.lastUpdated = lastUpdated;
   }

   public final void setPhone(String phone) {
      this.phone = phone;
   }

   public final void setPushNotifications(Boolean pushNotifications) {
      this.pushNotifications = pushNotifications;
   }

   public final void setSmsNotifications(Boolean smsNotifications) {
      this.smsNotifications = smsNotifications;
   }

   public final void setUpdatedBy(String updatedBy) {
      this.updatedBy = updatedBy;
   }

   public final void setUsername(String username) {
      this.username = username;
   }
}
