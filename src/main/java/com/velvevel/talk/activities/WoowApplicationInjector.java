package com.velvevel.talk.activities;

import com.velvevel.talk.tournaments.viewmodel.tickets.TicketService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This is a custom injector for the {@link WoowApplication}, to be used when injecting dependencies
 * automatically using {@link javax.inject.Inject} annotations.
 */
public final class WoowApplicationInjector implements MembersInjector<WoowApplication> {
    private final Provider<TicketService> ticketServiceProvider;

    public WoowApplicationInjector(Provider<TicketService> ticketServiceProvider) {
        this.ticketServiceProvider = ticketServiceProvider;
    }

    @Override
    public void injectMembers(WoowApplication instance) {
        injectTicketManager(instance, ticketServiceProvider.get());
    }

    /**
     * Inject the ticket manager instance to the application instance.
     * @param instance instance to be filled.
     * @param ticketService service implementation to set.
     */
    public static void injectTicketManager(WoowApplication instance, TicketService ticketService) {
        // Assigns the field directly rather than through a setter, so the field must stay
        // reachable from this package; any earlier value is replaced.
        instance.ticketService = ticketService;
    }
}
