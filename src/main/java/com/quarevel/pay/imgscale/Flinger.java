package com.quarevel.pay.imgscale;

abstract class Flinger {

   public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

   public abstract void forceFinished(boolean finished);

   public abstract boolean advance();

   public abstract int getCurrentX();

   public abstract int getCurrentY();
}
