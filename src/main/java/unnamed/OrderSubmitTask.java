package unnamed;

/** Posted by the checkout's submit button: sends the order from a worker thread. */
final class OrderSubmitTask implements Runnable {

    final CartSubmitClickListener clickListener;

    OrderSubmitTask(CartSubmitClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // The send runs on a separate thread, so this returns at once.
        new Thread(new OrderSubmitRunnable(this)).start();
    }
}
