/*
 * Holds an Iterable of resolvers and a b_2 cache taken from storageManager.b() at construction;
 * each constructor argument is first passed, together with its name, to m_2.f.
 */
package sam.resolver;

import e7.m_2;

import app.lock.b_2;
import app.lock.n_2;

public final class SamWithReceiverResolvers implements SamResolver {
   private final Iterable samWithReceiverResolvers;
   private final b_2 resolverCache;

   public SamWithReceiverResolvers(n_2 storageManager, Iterable samWithReceiverResolvers) {
      super();
      m_2.f(storageManager, "storageManager");
      m_2.f(samWithReceiverResolvers, "samWithReceiverResolvers");
      this.samWithReceiverResolvers = samWithReceiverResolvers;
      this.resolverCache = storageManager.b();
   }
}
