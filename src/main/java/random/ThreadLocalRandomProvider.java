/*
 * Backs a Kotlin Random with the calling thread's ThreadLocalRandom. getImpl fetches it anew on
 * each call, so each thread draws from its own generator.
 */
package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomProvider extends AbstractPlatformRandom {

  @Override
  public Random getImpl() {
    ThreadLocalRandom random = ThreadLocalRandom.current();
    Intrinsics.checkNotNullExpressionValue(random, "current()");

    return random;
  }
}
