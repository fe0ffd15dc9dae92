/*
 * A mutable holder for the editable details of one vehicle asset. fillData copies eight values out
 * of an Asset, and after that each field can be read or replaced on its own through its getter and
 * setter. No value is validated or converted, so odometer and year stay as the strings the Asset
 * supplied.
 */
package com.android.consumerapp.account.model;

import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.Attributes;

public final class AssetUpdate {
   public static final int   $stable = 8;
   private Attributes attributes;
   private String     id;
   private String     make;
   private String     model;
   private String     name;
   private String     odometer;
   private String     vin;
   private String     year;

   /**
    * Overwrites every field from the given asset, including with any nulls the asset returns, so
    * it replaces values set earlier through the setters. A null asset throws NullPointerException
    * at the first getter call.
    */
   public final void fillData(Asset asset) {
      this.attributes = asset.getAttributes();
      this.id = asset.getId();
      this.vin = asset.getVin();
      this.make = asset.getMake();
      this.model = asset.getModel();
      this.year = asset.getYear();
      this.odometer = asset.getOdometer();
      this.name = asset.getName();
   }

   public final Attributes getAttributes() {
      return this.attributes;
   }

   public final String getId() {
      return this.id;
   }

   public final String getMake() {
      return this.make;
   }

   public final String getModel() {
      return this.model;
   }

   public final String getName() {
      return this.name;
   }

   public final String getOdometer() {
      return this.odometer;
   }

   public final String getVin() {
      return this.vin;
   }

   public final String getYear() {
      return this.year;
   }

   public final void setAttributes(Attributes attributes) {
      this.attributes = attributes;
   }

   public final void setId(String id) {
      this.id = id;
   }

   public final void setMake(String make) {
      this.make = make;
   }

   public final void setModel(String model) {
      this.model = model;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final void setOdometer(String odometer) {
      this.odometer = odometer;
   }

   public final void setVin(String vin) {
      this.vin = vin;
   }

   public final void setYear(String year) {
      this.year = year;
   }
}
