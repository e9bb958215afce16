/*
 * Text view that reads up to four drawables, for start, end, top and bottom, from its own
 * styleable attributes and sets them as layout-relative compound drawables at their intrinsic
 * size. Only the two constructors that take attributes apply them, and not in the layout editor
 * preview; the plain constructor has no attributes to read. Below Lollipop each drawable is loaded
 * by resource id through AppCompatResources instead of straight from the TypedArray.
 */
package com.ixdetra.batterywallpaper.app.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixdetra.batterywallpaper.R;

public class BWTextView extends AppCompatTextView
{
   public BWTextView(Context context)
   {
      super(context);
   }

   public BWTextView(Context context, AttributeSet attrs)
   {
      super(context, attrs);

      if (isInEditMode())
         return;

      applyDrawables(context, attrs);
   }

   public BWTextView(Context context, AttributeSet attrs, int defStyleAttr)
   {
      super(context, attrs, defStyleAttr);

      if (isInEditMode())
         return;

      applyDrawables(context, attrs);
   }

   private void applyDrawables(Context context, AttributeSet attrs)
   {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BWTextView);

      Drawable drawableStart    = null;
      Drawable drawableEnd      = null;
      Drawable drawableBottom   = null;
      Drawable drawableTop      = null;

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      {
         // Indices are positions in R.styleable.BWTextView, read as bottom 0, start 1, end 2, top
         // 3; an unset attribute gives null and leaves that side empty.
         drawableStart  = typedArray.getDrawable(1);
         drawableEnd    = typedArray.getDrawable(2);
         drawableBottom = typedArray.getDrawable(0);
         drawableTop    = typedArray.getDrawable(3);
      }
      else
      {
         // -1 marks an unset attribute, so that side stays null instead of being looked up.
         int drawableStartId  = typedArray.getResourceId(1, -1);
         int drawableEndId    = typedArray.getResourceId(2, -1);
         int drawableBottomId = typedArray.getResourceId(0, -1);
         int drawableTopId    = typedArray.getResourceId(3, -1);

         if (drawableStartId != -1)
            drawableStart = AppCompatResources.getDrawable(context, drawableStartId);

         if (drawableEndId != -1)
            drawableEnd = AppCompatResources.getDrawable(context, drawableEndId);

         if (drawableBottomId != -1)
            drawableBottom = AppCompatResources.getDrawable(context, drawableBottomId);

         if (drawableTopId != -1)
            drawableTop = AppCompatResources.getDrawable(context, drawableTopId);
      }

      // The argument order is start, top, end, bottom, so the layout direction places start and end.
      setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, drawableBottom);

      // Recycled only after every read, since a TypedArray cannot be used once it is returned.
      typedArray.recycle();
   }
}
