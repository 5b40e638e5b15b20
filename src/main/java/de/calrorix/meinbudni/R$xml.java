package de.calrorix.meinbudni;

public final class R$xml {

   /**
    * These are resource ids of XML files, looked up at runtime by these ids.
    */
   public static int data_extraction_rules = 0x7f170000;
   public static int global_tracker = 0x7f170001;
   public static int product_detail_stage_description = 0x7f170003;
   public static int shortcuts = 0x7f170004;

   private R$xml() {
   }
}
