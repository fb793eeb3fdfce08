/*
 * Ends the collect animation: stops and drops it, removes the flying image, re-enables the collect
 * image and clears collectAnimating so taps work again.
 */
package productdetail;

class RefreshRunnable implements Runnable {
	final GoodsDetailAdapter owner;

	RefreshRunnable(GoodsDetailAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.collectAnimation.stop();
		owner.collectAnimation = null;
		owner.removeFlyImage();
		owner.headerHolder.collectImage.setEnabled(true);
		owner.collectAnimating = false;
	}
}
