/*
 * Holds the chosen ImageProcessor type; the nested Builder collects it, starting from BASE, and
 * build copies it into the settings.
 */
package io.gallero.sdk.process

import io.gallero.sdk.process.ImageProcessor.Type

/**
 * Settings for GalleroSDK [ImageProcessor]
 *
 * @property type selected type of the [ImageProcessor]
 */
public class ImageProcessorSettings internal constructor(
   public val type: Type
) {

   public class Builder {

      public var type: Type = Type.BASE
         private set

      public fun useType(type: Type): Builder = apply {
         this.type = type
      }

      /**
       * Goes through the private constructor, which reads builder.type.
       */
      public fun build(): ImageProcessorSettings = ImageProcessorSettings(this)
   }


   private constructor(builder: Builder)
           : this(
      type = builder.type
   )


}
